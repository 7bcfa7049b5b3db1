package app.device

object ArrayListSupplierC : () -> ArrayList<Any> {
    override fun invoke(): ArrayList<Any> {
        return ArrayList()
    }
}

object ArrayListSupplierE : () -> ArrayList<Any> {
    override fun invoke(): ArrayList<Any> {
        return ArrayList()
    }
}
