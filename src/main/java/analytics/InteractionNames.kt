/*
 * Maps each InteractionType to the fixed string label that is reported for it in analytics
 * parameters.
 */
package analytics

import com.bratanex.guiarepsol.domain.analytics.EventParams

/**
 * The when has no else, so every InteractionType must be listed and a new type fails to compile
 * until it gets a label. Labels are sent verbatim, so editing one changes the reported value.
 */
fun EventParams.InteractionType.toInteractionName(): String {
    return when (this) {
        EventParams.InteractionType.OrderBy -> "order_by"
        // MapIcon and RouteMapIcon are reported as different labels, icono map and icono mapa.
        EventParams.InteractionType.MapIcon -> "icono map"
        EventParams.InteractionType.RouteMapIcon -> "icono mapa"
        EventParams.InteractionType.AddStop -> "añadir parada"
        EventParams.InteractionType.RemoveStop -> "eliminar parada"
        EventParams.InteractionType.CloseRoute -> "cerrar ruta"
        EventParams.InteractionType.SaveRoute -> "guardar ruta"
        // EditRoute and Edit share the label edit, so the two cannot be told apart from the label
        // alone.
        EventParams.InteractionType.EditRoute,
        EventParams.InteractionType.Edit -> "edit"
        EventParams.InteractionType.ChangeRouteName -> "cambio nombre ruta"
        EventParams.InteractionType.ChangeRouteOriginDestination -> "cambio origen destino ruta"
        EventParams.InteractionType.FilterRoute -> "filter ruta"
        EventParams.InteractionType.Icon -> "icon"
        EventParams.InteractionType.OpenRouteItinerary -> "abrir itinerario en navegador"
        EventParams.InteractionType.Resend -> "resend"
        EventParams.InteractionType.CloseCard -> "close_card"
        EventParams.InteractionType.Cds -> "cds"
        EventParams.InteractionType.DropDown -> "drop-down"
        EventParams.InteractionType.Text -> "text"
        EventParams.InteractionType.Button -> "button"
        EventParams.InteractionType.Delete -> "delete"
    }
}
