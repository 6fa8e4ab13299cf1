/*
 * Thirteen currency codes, each with a display symbol; CAD, AUD and MXN share "$".
 */
package unnamed;

public enum Currency2 {
    RON("lei"),
    PEN("S/"),
    GBP("£"),
    EUR("€"),
    CAD("$"),
    AUD("$"),
    MXN("$"),
    IDR("Rp"),
    PHP("₱"),
    INR("₹"),
    BRL("R$"),
    RUB("₽"),
    THB("฿");

    public final String symbol;

    Currency2(String s) {
        this.symbol = s;
    }
}
