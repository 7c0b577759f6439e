/*
 * Empty EventBus message; subscribers clear their adDialogShowing flag.
 */
package com.welvetra.transition.ad;

public class AdDialogCloseEvent {
}
