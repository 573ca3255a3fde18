package loginactions

/** The answer given in the service activation sheet. */
interface ServiceActivationActions {
    fun onServiceActivationResponse(accepted: Boolean)
}
