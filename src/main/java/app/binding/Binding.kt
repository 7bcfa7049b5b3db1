/*
 * Defines bindings callable on a context C, each exposing a matching invoker.
 */
package app.binding

interface Binding<in C, out R> : PropertyDescriptor<R>, Function1<C, R> {
    val invoker: BindingInvoker<C, R>

    interface BindingInvoker<in C, out R> : NamedInvoker<R>, Function<R>, Function1<C, R>
}
