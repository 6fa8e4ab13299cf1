/*
 * Result whose payload is a list of HomeHeroIconSpec contributors.
 */
package unnamed

data class Success7(val contributors: List<HomeHeroIconSpec>): ResultBase()
