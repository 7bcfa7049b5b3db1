/*
 * Abstract LoadingDialog subtype that leaves subscribeActual, which takes an Action over
 * Disposable, to subclasses.
 */
package app.reactive;

import dialogs.LoadingDialog;

import disposables.Disposable;

import actions.Action;

public abstract class FlowableSource<T> extends LoadingDialog<T> {

    public abstract void subscribeActual(Action<? super Disposable> action);
}
