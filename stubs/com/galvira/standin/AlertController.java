// Stand-in for appcompat's package-private AlertController, which the library case 1 of Toolbar$4
// reads (appcompat's own dialogs use the real one): the fields that case uses.
package com.galvira.standin;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public class AlertController {
    public Button mButtonPositive;
    public Button mButtonNegative;
    public Button mButtonNeutral;
    public Message mButtonPositiveMessage;
    public Message mButtonNegativeMessage;
    public Message mButtonNeutralMessage;
    public Handler mHandler;
    public DialogInterface mDialog;
}
