/*
 * Interest with a numeric id and title; toString prints the label "Interest".
 */
package unnamed

data class Interest2(val id: Int, val title: String) {
    override fun toString(): String {
        return "Interest(id=$id, title=$title)"
    }
}
