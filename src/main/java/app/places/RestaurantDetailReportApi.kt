package app.places

data class RestaurantDetailReportApi(val id: String?, val url: String?, val description: String?, val imageUrl: String?)
