/*
 * Plain data for one feature entry: title, subtitle, icon number and type.
 */
package unnamed

data class FeatureItem(val title: String, val subtitle: String, val icon: Int, val featureType: FeatureType)
