package app.ui

/**
 * CRM attribute holding the device's advertising tracking id.
 */
class TrackingIdAttributes(trackingId: String) : CrmAttributes(mapOf("advertising_id" to trackingId))
