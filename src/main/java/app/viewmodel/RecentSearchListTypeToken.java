package app.viewmodel;

import com.example.spotifyclone.model.RecentSearchItemWrapper;

import app.util.reflect.TypeToken;

import java.util.List;

/**
 * Tipo della lista delle ricerche recenti.
 */
public final class RecentSearchListTypeToken extends TypeToken<List<? extends RecentSearchItemWrapper>> {
    }
