package promotiondetail.state

/** Kept by the promotion detail view model; the view model maps the detail itself. */
class PromotionDetailStateMapper
