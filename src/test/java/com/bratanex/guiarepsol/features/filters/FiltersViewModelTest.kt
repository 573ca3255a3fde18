package com.bratanex.guiarepsol.features.filters

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.memory.FiltersCache
import app.presentation.ErrorFactoryImpl
import app.presentation.StringResolver
import app.remote.JsonMapper
import app.usecases.GetFilterSectionUseCase
import backend.Backend
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.FiltersApiDataSource
import com.bratanex.guiarepsol.data.api.services.FiltersService
import com.bratanex.guiarepsol.data.repositories.FiltersRepositoryImpl
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersEvent
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersSideEffect
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersViewModel
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.awaitUntil
import testsupport.noNavigation

/** The filters screen's rules, over the filters loaded from the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class FiltersViewModelTest {
    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun selectionStopsAtTheFiltersMaximumAndIsHandedBackOnApply() {
        val gson = Gson()
        val service = ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit().create(FiltersService::class.java)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val strings = StringResolver { id, args -> context.getString(id, *args) }
        val model = FiltersViewModel(
            FiltersArguments("sec-places", emptyList(), null),
            GetFilterSectionUseCase(FiltersRepositoryImpl(FiltersApiDataSource(service), FiltersCache())),
            strings, DefaultDispatcherProvider(), ErrorFactoryImpl(null), noNavigation
        )
        val effects = mutableListOf<FiltersSideEffect>()
        model.actionsLiveData.observeForever { effects += it }

        model.load()
        awaitUntil { model.currentState().filters.isNotEmpty() }
        fun restaurants() = model.currentState().filters.single { it.id == "cat-restaurants" }
        assertEquals(3, restaurants().maxSelection)
        restaurants().subFilters.take(4).forEach { model.onEvent(FiltersEvent.SubFilterChecked(it)) }
        assertEquals(listOf("sub-spanish", "sub-seafood", "sub-rice"), restaurants().subFilters.filter { it.isSelected }.map { it.id })

        model.onEvent(FiltersEvent.SubFilterChecked(restaurants().subFilters.first()))
        model.onEvent(FiltersEvent.ApplyFilters)
        val result = (effects.last() as FiltersSideEffect.ReturnSubFiltersChecked).filtersSelectionResult
        assertEquals("sec-places", result.filterSectionId)
        assertEquals(listOf("sub-seafood", "sub-rice"), result.filters.single { it.filterId == "cat-restaurants" }.selectedIds)
    }
}
