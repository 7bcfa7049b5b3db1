/*
 * Abstract base extending data binding's BaseObservable, adding no members of its own.
 */
package app.beans;

import androidx.databinding.BaseObservable;

public abstract class ObservableBean extends BaseObservable {
}
