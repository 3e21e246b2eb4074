// The wandersnail widget library's BaseDialog as the code also names it (cn.wandersnail.widget.dialog.b_2 and
// .b, in the 24 dialogs that extend it): aliases of the one class, not second classes.
package cn.wandersnail.widget.dialog

typealias b_2<T> = BaseDialog<T>
typealias b<T> = BaseDialog<T>
