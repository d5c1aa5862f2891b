package app.session;

/** The lock object of a SessionState, guarding its entries and keys. */
public final class SessionRegistry {
}
