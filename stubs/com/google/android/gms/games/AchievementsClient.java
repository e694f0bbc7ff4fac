// Stand-in for Play Games' achievements (Play Games is not rebuilt): counts the increments per id.
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.Map;

public class AchievementsClient {
    public final Map<String, Integer> steps = new HashMap<>();

    public void increment(String achievementId, int numSteps) {
        steps.merge(achievementId, numSteps, Integer::sum);
    }
}
