package unnamed;

import kotlin.reflect.KClass;

/**
 * Pairs the two destination catalogues: given a class of the screen catalogue
 * (IntentNavDestination), gives the class of the use-case catalogue (NavigationDestinations)
 * it stands for, or null when it has none.
 */
public interface DestinationMapper {
    KClass resolveDestination(KClass typeClassReference);
}
