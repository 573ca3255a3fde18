package navigation

/** A host activity that ends its flow and hands [value] back to whoever opened it. */
interface FlowNavigator {
    fun finishWithResult(value: Any)
}
