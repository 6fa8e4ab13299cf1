package unnamed;

// Unbuilt cases, kept out like a twin. The MultiHolder constructors and the
// holder field that stood here went back to unnamed/MailItemsSuspend word for word (with the
// all-arguments constructor's holder parameter): the plan list's subscribe case builds them
// (AppComponent.mailItemsSuspendWithMultiHolder()). Nothing of MailItemsSuspend stays here.
final class MailItemsSuspendUnbuiltCases {
}
