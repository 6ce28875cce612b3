package com.alrenor.majesty.wallpapers.helper;

import android.content.SearchRecentSuggestionsProvider;

/**
 * class untuk menangani proses pencarian
 * untuk disimpen dalam database lokal
 */
public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public SearchSuggestionProvider() {
        // AUTHORITY must match the authority declared for this provider. DATABASE_MODE_QUERIES
        // keeps only the query text of each suggestion.
        setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static final String AUTHORITY = "com.alrenor.majesty.wallpapers.helper.SearchSuggestionProvider";
}
