// Stand-in for android.support.v7.app.AppCompatDialogFragment (support library 25): a
// DialogFragment (the app-compat dialog is the framework Dialog here).
package android.support.v7.app;

import android.support.v4.app.DialogFragment;

public class AppCompatDialogFragment extends DialogFragment {
}
