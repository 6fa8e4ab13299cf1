package com.solvirel.api.models;

/**
 * Unplaced: the member of DocumentRestriction that no file reads (the credit type as an enum),
 * over a type in no file (CreditType), moved word for word; kept out like a twin until a job needs
 * it.
 */
public class DocumentRestrictionUnplaced {
    private int credit_type;

    public CreditType getConvertedCreditType() {
        return CreditType.getCreditType(credit_type);
    }
}
