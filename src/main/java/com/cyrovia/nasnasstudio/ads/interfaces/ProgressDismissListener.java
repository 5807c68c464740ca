/*
 * Single callback for reacting when a progress display is dismissed.
 */
package com.cyrovia.nasnasstudio.ads.interfaces;

public interface ProgressDismissListener {

    void onDismiss();
}
