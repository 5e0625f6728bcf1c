/*
 * Holds the resource IDs for one intro card's texts and images.
 */
package partners.intro

data class PartnersIntroCard(
    val header: Int,
    val description1: Int,
    val description2: Int,
    val btnText: Int,
    val contentDrawable: Int,
    val startDrawable: Int
)
