/*
 * Builds a search screen state from a FirstState snapshot and a build result. It reads server
 * name, language label, build metadata and profile from the snapshot, then filters the
 * repository's catalog tiers through a predicate chain into an entry map and loads page content.
 * It returns PartialState if flag d was raised along the way, and FullState otherwise.
 */
package unnamed

class SearchStateBuilder(
    private val options: BooleanFlag,
    private val repository: CaseHandler,
    private val scopeHolder: MutableHolder,
    private val secondaryFlags: BooleanFlag,
    private val labelFlag: BooleanFlag,
) : suspend (FirstState, BuildSuccess) -> Any? {

    override suspend fun invoke(rr: FirstState, bc: BuildSuccess): Any? {
        val w = this@SearchStateBuilder.repository;
        // Set when the language or build data is missing; the entry mapper may set it too.
        val d: BooleanFlag = BooleanFlag(0);
        val fc: ServerNameState?;
        val lang: LanguageState?;
        val tb: LoadResult?;
        val bp: StudentLoadState?;
        val e1: GradeTierFilterState?;
        fc = rr.serverName;
        lang = rr.language;
        tb = rr.buildState;
        bp = rr.studentState;
        e1 = rr.tierFilter;
        var e: String = "";
        // The server name is used only when options is on and the lookup succeeded; otherwise it
        // stays empty.
        if ((options.value && (fc is ServerNameSuccess))) {
            e = fc.name;
        }
        val i1: String;
        if (options.value) {
            i1 = bc.text;
        } else {
            i1 = "";
        }
        var v: String? = "";
        if ((lang is Language2)) {
            // The label is read by the selected key, and the cast allows it to be null.
            v = lang.labels.get(lang.selectedKey) as String?;
        } else {
            d.value = true;
        }
        val w1: BuildMetadata;
        if ((tb is BuildSuccess2)) {
            w1 = tb.metadata;
        } else {
            d.value = true;
            // Missing build data falls back to four empty strings and marks the state partial.
            w1 = BuildMetadata("", "", "", "");
        }
        val p1e1: Header2;
        if ((bp is LoadSuccess2)) {
            val a1: UserAdapter = bp.user;
            p1e1 = Profile(a1.key, a1.label);
        } else {
            // Both known failure statuses fall back to an empty header; any other status reports
            // an unmatched branch and yields null.
            if ((bp != StudentLoadStatus.FailedInAtLeastOne2)) {
                if ((bp != StudentLoadStatus.LoadResult2)) {
                    ErrorReporter.noWhenBranchMatched();
                    return null;
                }
            }
            p1e1 = Header2Empty;
        }
        var x8f1: TierType?;
        try {
            // An ApiException here leaves the tier type null instead of failing the build.
            if ((w.account as IdAccount).isTierEnabled()) x8f1 = TierType.ACTIVE;else x8f1 = null;
        } catch (e: ApiException) {
            x8f1 = null;
        };
        var z = false;
        try {
            // z stays false if the filter check throws.
            z = (w.account as IdAccount).isFilterEnabled();
        } catch (e: ApiException) {
            ;
        }

        val z2: Boolean = (w.account as IdAccount).isQueryEnabled(SyncQuery.UgcOnly);
        val list: ArrayList<CatalogTier2> = ArrayList<CatalogTier2>();
        for (o2: Any? in w.tiers as List<*>) {
            val c: CatalogTier2 = o2 as CatalogTier2;
            // With options on, every visible tier is kept; with it off, locked tiers are dropped
            // as well.
            if (options.value) {
                if (c.isVisible) list.add(c);
            } else {
                if (!c.isLocked) {
                    if (c.isVisible) list.add(c);
                }
            }
        }

        // Tiers pass the predicates in this order and are then mapped to pairs; toMap keeps the
        // last pair for any repeated key.
        val map = list.asSequence()
            .filter(TierPredicate(12))
            .filter(TierFlagPredicate(z, 0))
            .filterNot(TierRefPredicate(23, labelFlag))
            .filterNot(TierPredicate(13))
            .filterNot(TierFlagPredicate(z2, 1))
            .map(TierEntryMapper(21, w, d))
            .toList()
            .toMap();
        val d4 = scopeHolder.value as SessionInfo;
        val result: PageContent = w.loadContent(e1, d4);
        if (d.value) {
            return PartialState(map, p1e1, w1, v, e, i1, result, scopeHolder.value as SessionInfo, x8f1, secondaryFlags.value);
        } else {
            return FullState(map, p1e1, w1, v, e, i1, result, scopeHolder.value as SessionInfo, x8f1, secondaryFlags.value);
        }
    }
}
