package unnamed;

/** A record that carries no fields: what an empty parcel or an empty source creates. */
public final class EmptyRecord {
}
