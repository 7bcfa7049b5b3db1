/*
 * Combines Binding and PropertyDescriptor into one type and adds no members.
 */
package app.binding

interface ValueBinding<in C, out R> : Binding<C, R>, PropertyDescriptor<R>
