// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.core.view;

/** The app's dialog handler, registered with the core. */
public interface TorchCustomUI {
    boolean showDialog(TorchAdDialog dialog);

    class TorchAdDialog {
        public final String title;
        public final String message;
        public final boolean cancelableOnTouchOutside;
        public final DialogListener listener;

        public TorchAdDialog(String title, String message, boolean cancelableOnTouchOutside, DialogListener listener) {
            this.title = title;
            this.message = message;
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            this.listener = listener;
        }
    }

    /** What the app calls when the user answers the dialog. */
    interface DialogListener {
        void onPositiveClick();

        void onNegativeClick();

        void onCancel();
    }
}
