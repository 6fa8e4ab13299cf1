// Stand-in for the backend's catalogue: the few titles, authors, interests and series the stand-in
// backend serves, built in code, with the files each title downloads as. Not part of the app.
package com.solvirel.standin.backend

/** A person or publisher shown as an author, narrator, host or publisher (a UserLegacy on the app's side). */
internal class StandInPerson(val id: Int, val name: String, val role: String, val about: String, val isPublication: Boolean = false)

internal class StandInInterest(val id: Int, val title: String)

/**
 * An editorial list the service curates (a "curated" collection, opened by /curated-lists/{id}): its title and
 * description, the editors who keep it, and its titles in order, each with the editors' note on it.
 */
internal class StandInCuratedList(val id: Int, val title: String, val description: String, val curator: StandInPerson,
    val entries: List<Pair<Int, String>>)

/** A series: its title, its volumes in order, and its canonical document (the series' own page). */
internal class StandInSeries(val id: Int, val title: String, val documentIds: List<Int>, val canonicalId: Int)

/**
 * One catalogue title. [type] and [readerType] take the app's Document constants; [parentId] is
 * the podcast of an episode or the issue of an article; [editionOf] joins a book and its audiobook;
 * [songs] are a songbook's pieces (its chapter documents), four pages each.
 */
internal class StandInTitle(
    val id: Int,
    val type: String,
    val readerType: String,
    val title: String,
    val authors: List<StandInPerson>,
    val publisher: StandInPerson?,
    val interests: List<StandInInterest>,
    val description: String,
    val pageCount: Int = 0,
    val releasedAt: Long,
    val readsCount: Int,
    val narrators: List<StandInPerson> = emptyList(),
    val free: Boolean = false,
    val seriesId: Int? = null,
    val positionInSeries: Int = 0,
    val parentId: Int? = null,
    val editionOf: Int? = null,
    val songs: List<String> = emptyList(),
) {
    /** The extension of the file this title downloads as, or null when it has none. */
    val fileExtension: String?
        get() = when (type) {
            "book" -> "epub"
            "document", "publication_issue" -> "pdf"
            "audiobook", "podcast_episode" -> "wav"
            else -> null
        }

    val isAudio: Boolean
        get() = readerType == "audio"
}

/** The catalogue and its files, made once per server. */
internal class StandInCatalogue {
    private val mara = StandInPerson(201, "Mara Ellison", "author", "Novelist who kept the Fenwick Point light for nine winters.")
    private val tomas = StandInPerson(202, "Tomas Okafor", "author", "Travel writer and river guide.")
    private val ines = StandInPerson(203, "Ines Varga", "author", "Author of the Tidewater Chronicles.")
    private val priya = StandInPerson(204, "Priya Castell", "narrator", "Audiobook narrator.")
    private val birders = StandInPerson(205, "Eastbay Birdwatch Club", "author", "Volunteer naturalists sharing field notes.")
    private val june = StandInPerson(206, "June Park", "host", "Science journalist and host of Night Shift Science.")
    private val leo = StandInPerson(207, "Leo Brandt", "author", "Staff writer at Harbor Monthly.")
    private val harbor = StandInPerson(401, "Harbor Monthly", "publisher", "A monthly magazine about coastal life.", isPublication = true)
    private val northlight = StandInPerson(402, "Northlight Press", "publisher", "Independent publisher of fiction and essays.")
    private val editors = StandInPerson(403, "Solvirel Editors", "editor", "The service's editors, who pick the titles of its curated lists.")

    val interests = listOf(
        StandInInterest(301, "Fiction"), StandInInterest(302, "Travel"), StandInInterest(303, "Science"),
        StandInInterest(304, "Nature"), StandInInterest(305, "News & Culture"),
    )
    private val fiction = interests[0]
    private val travel = interests[1]
    private val science = interests[2]
    private val nature = interests[3]
    private val news = interests[4]

    val people = listOf(mara, tomas, ines, priya, birders, june, leo, harbor, northlight, editors)

    val series = listOf(StandInSeries(501, "The Tidewater Chronicles", listOf(1004, 1005), 1050))

    val titles: List<StandInTitle> = listOf(
        StandInTitle(1001, "book", "epub", "The Lighthouse Keeper's Almanac", listOf(mara), northlight, listOf(fiction),
            "A year of storms, ships and small mercies at the edge of the map.", 212, 1_704_067_200, 5210),
        StandInTitle(1002, "book", "epub", "Rivers Without Maps", listOf(tomas), northlight, listOf(travel),
            "Six rivers, two canoes and no plan.", 268, 1_711_929_600, 3120),
        StandInTitle(1003, "book", "epub", "Small Engines of Thought", listOf(mara), northlight, listOf(science),
            "Essays on the clockwork inside everyday ideas.", 180, 1_719_792_000, 1840),
        StandInTitle(1004, "book", "epub", "Tidewater: The Salt Road", listOf(ines), northlight, listOf(fiction),
            "The first Tidewater novel: a smuggler's daughter and a road across the marsh.", 320, 1_672_531_200, 4400,
            seriesId = 501, positionInSeries = 1),
        StandInTitle(1005, "book", "epub", "Tidewater: The Flood Year", listOf(ines), northlight, listOf(fiction),
            "The second Tidewater novel: the year the sea came inland.", 344, 1_698_796_800, 3900,
            seriesId = 501, positionInSeries = 2),
        StandInTitle(1101, "document", "pdf", "Field Guide to Urban Birds", listOf(birders), null, listOf(nature),
            "Twenty birds of city parks, with notes on where to find them.", 1, 1_725_148_800, 960, free = true),
        StandInTitle(1102, "document", "pdf", "Community Garden Planting Calendar", listOf(birders), null, listOf(nature),
            "What to sow and when, month by month.", 1, 1_727_740_800, 410, free = true),
        StandInTitle(1201, "audiobook", "audio", "The Lighthouse Keeper's Almanac", listOf(mara), northlight, listOf(fiction),
            "The unabridged audiobook.", 0, 1_706_745_600, 2750, narrators = listOf(priya), editionOf = 1001),
        StandInTitle(1202, "audiobook", "audio", "Rivers Without Maps", listOf(tomas), northlight, listOf(travel),
            "The unabridged audiobook.", 0, 1_714_521_600, 1530, narrators = listOf(priya), editionOf = 1002),
        StandInTitle(1301, "podcast", "none", "Night Shift Science", listOf(june), null, listOf(science),
            "Short episodes about the science of the hours after dark.", 0, 1_717_200_000, 6100, free = true),
        StandInTitle(1311, "podcast_episode", "audio", "Why Owls Hunt at Night", listOf(june), null, listOf(science, nature),
            "Eyes, ears and silent feathers.", 0, 1_717_200_000, 2300, free = true, parentId = 1301),
        StandInTitle(1312, "podcast_episode", "audio", "The Chemistry of Coffee", listOf(june), null, listOf(science),
            "What happens between the bean and the cup.", 0, 1_719_878_400, 1900, free = true, parentId = 1301),
        StandInTitle(1313, "podcast_episode", "audio", "Tides and the Moon", listOf(june), null, listOf(science),
            "Why the sea rises twice a day.", 0, 1_722_556_800, 1700, free = true, parentId = 1301),
        StandInTitle(1401, "publication_issue", "pdf", "Harbor Monthly, March 2026", listOf(harbor), harbor, listOf(news),
            "Ferries, marshes and the people of the coast.", 1, 1_772_323_200, 1200),
        StandInTitle(1411, "article", "article", "The Last Ferry Captain", listOf(leo), harbor, listOf(news),
            "Forty years on the same crossing.", 0, 1_772_323_200, 840, parentId = 1401),
        StandInTitle(1412, "article", "article", "Salt Marsh Restoration, One Year On", listOf(leo), harbor, listOf(news, nature),
            "What came back when the dikes came down.", 0, 1_772_323_200, 610, parentId = 1401),
        StandInTitle(1413, "article", "article", "Knots Every Deckhand Knows", listOf(leo), harbor, listOf(news),
            "Six knots, and the jobs each one is for.", 0, 1_772_323_200, 530, parentId = 1401),
        StandInTitle(1414, "article", "article", "A Winter Count of Gulls", listOf(leo), harbor, listOf(news, nature),
            "Volunteers tally the harbour's birds.", 0, 1_772_323_200, 470, parentId = 1401),
    )

    val curatedLists = listOf(
        StandInCuratedList(601, "Stories by the Sea", "Lighthouses, tides and the people of the coast, picked by our editors.", editors,
            listOf(1001 to "A keeper's year, storm by storm.", 1004 to "Smugglers on the marsh road.",
                1401 to "The coast's own magazine.")),
        StandInCuratedList(602, "Curious After Dark", "Science for the small hours.", editors,
            listOf(1003 to "Essays that take everyday ideas apart.", 1301 to "Short episodes for night owls.")),
    )

    fun curatedList(id: Int): StandInCuratedList? = curatedLists.firstOrNull { it.id == id }

    private val byId = titles.associateBy { it.id }

    fun title(id: Int): StandInTitle? = byId[id] ?: uploads[id] ?: canonicals[id] ?: songbook.takeIf { it.id == id }

    /** A songbook (sheet music) with its pieces: served by id only, in no list, search or module. */
    private val songbook = StandInTitle(1501, "sheet_music", "pdf", "Harbour Songs for Piano",
        listOf(StandInPerson(208, "Ada Rowe", "author", "Composer and arranger of sea songs.")), northlight, listOf(fiction),
        "Three sea songs arranged for piano.", 12, 1_725_148_800, 320,
        songs = listOf("The Keeper's Waltz", "Fog Bell Reel", "Low Tide Lullaby"))

    /** Each series' canonical document, as its first volume's author and publisher have it: served by id only. */
    private val canonicals = series.associate { s ->
        val first = byId.getValue(s.documentIds.first())
        s.canonicalId to StandInTitle(s.canonicalId, first.type, first.readerType, s.title, first.authors, first.publisher,
            first.interests, "All ${s.documentIds.size} volumes of ${s.title}.", releasedAt = first.releasedAt, readsCount = 0, seriesId = s.id)
    }

    fun isCanonical(title: StandInTitle): Boolean = title.id in canonicals

    /** Uploads a test adds (BackendStandIn.addUpload): served by id only, in no list, search or module. */
    private val uploads = HashMap<Int, StandInTitle>()

    fun addUpload(id: Int, title: String) {
        uploads[id] = StandInTitle(id, "document", "pdf", title, listOf(birders), null, listOf(nature),
            "A member's upload.", 1, 1_725_148_800, 0, free = true)
    }

    fun seriesOf(title: StandInTitle): StandInSeries? = series.firstOrNull { it.id == title.seriesId }

    fun children(parentId: Int): List<StandInTitle> = titles.filter { it.parentId == parentId }

    /** The other editions of a title: the book and its audiobook. */
    fun editions(title: StandInTitle): List<StandInTitle> {
        val root = title.editionOf ?: title.id
        return titles.filter { it.id != title.id && (it.id == root || it.editionOf == root) }
    }

    fun publication(id: Int): StandInPerson? = people.firstOrNull { it.id == id && it.isPublication }

    private val files = HashMap<Int, ByteArray>()

    /** The bytes of [title]'s file, built on first use; null when the title has no file. */
    @Synchronized
    fun file(title: StandInTitle): ByteArray? {
        val extension = title.fileExtension ?: return null
        return files.getOrPut(title.id) {
            val by = title.authors.joinToString { it.name }
            when (extension) {
                "epub" -> StandInMedia.epub(title.id, title.title, by, listOf(title.description, "This is the stand-in edition of \u201c${title.title}\u201d by $by."))
                "pdf" -> StandInMedia.pdf(title.title, listOf("by $by", title.description))
                else -> StandInMedia.wav(330.0 + (title.id % 100) * 5)
            }
        }
    }
}
