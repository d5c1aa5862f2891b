package app.search

/** [normalizeQuery] under the name the search results (SearchResultsContent2) call it by. */
fun normalizeSearchText(text: String): String = text.normalizeQuery()
