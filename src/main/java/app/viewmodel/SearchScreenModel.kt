package app.viewmodel

import androidx.lifecycle.ViewModel
import app.search.SearchViewModel

/**
 * The search screen's view model (ProviderFactory case 24): keeps the main view model's search
 * state holder reachable for as long as the screen's ViewModelStore keeps this model.
 */
internal class SearchScreenModel(searchViewModel: SearchViewModel) : ViewModel()
