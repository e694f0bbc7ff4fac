/*
 * Plays one sound at a set volume when run, for example when posted to another thread or handler.
 * The caller must fill in sound and volume before run executes. Every branch of the class-id
 * switch does the same thing, and a null sound makes run do nothing.
 */
package com.galvira.solitairecollection.Golf;

import com.android.billingclient.api.zzcx;

public final class SoundRunnable implements Runnable {
    /**
     * Chooses a switch branch in run. All branches are identical, so the value does not change the
     * behaviour.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Player to call. If it is null, run returns without playing.
     */
    public zzcx sound;
    /**
     * Passed unchanged to play each time run executes.
     */
    public float volume;

    public /* synthetic */ SoundRunnable(int classId) {
        this.$r8$classId = classId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                zzcx player = this.sound;
                if (player != null) {
                    player.play(this.volume);
                    return;
                }
                return;
            case 1:
                zzcx player2 = this.sound;
                if (player2 != null) {
                    player2.play(this.volume);
                    return;
                }
                return;
            case 2:
                zzcx player3 = this.sound;
                if (player3 != null) {
                    player3.play(this.volume);
                    return;
                }
                return;
            case 3:
                zzcx player4 = this.sound;
                if (player4 != null) {
                    player4.play(this.volume);
                    return;
                }
                return;
            case 4:
                zzcx player5 = this.sound;
                if (player5 != null) {
                    player5.play(this.volume);
                    return;
                }
                return;
            case 5:
                zzcx player6 = this.sound;
                if (player6 != null) {
                    player6.play(this.volume);
                    return;
                }
                return;
            case 6:
                zzcx player7 = this.sound;
                if (player7 != null) {
                    player7.play(this.volume);
                    return;
                }
                return;
            case 7:
                zzcx player8 = this.sound;
                if (player8 != null) {
                    player8.play(this.volume);
                    return;
                }
                return;
            default:
                zzcx player9 = this.sound;
                if (player9 != null) {
                    player9.play(this.volume);
                    return;
                }
                return;
        }
    }
}
