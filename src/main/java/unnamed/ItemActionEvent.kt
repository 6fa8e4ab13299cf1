package unnamed

/** A row action that carries the action object its module produced (e.g. a promo CTA deep link). */
class ItemActionEvent(val action: Any? = null) : ItemPayload
