package app.tipdialog

/** One option of an [ExtraDialog]: the text shown and the tag handed to the listener when it is tapped. */
data class DialogItem(val title: String, val tag: String = title)
