package unnamed;

/**
 * The page gateway StopAlternateSampleCase gets from AppComponent's pageGatewayProvider.
 */
public interface PageGateway {
}
