/*
 * Runs three use cases against repositories built with java.lang.reflect.Proxy, where every method
 * of the interface returns one fixed answer. This lets each test decide exactly what the use case
 * reads. GetVersionUpdate is checked across version codes and on a failed fetch.
 * UnsubscribeProfile is checked on a failing report. GetExploreFilters is checked on a two-section
 * list and on an empty one.
 */
package com.bratanex.guiarepsol.domain

import app.config.AppConfiguration
import app.config.AppVersions
import app.dispatch.Left
import app.dispatch.Right
import app.filter.FilterSection
import app.repository.AppInfo
import app.repository.ExploreFiltersRepository
import app.repository.NotificationRepository
import app.repository.SettingsRepository
import com.bratanex.guiarepsol.domain.models.configuration.VersionUpdate
import com.bratanex.guiarepsol.domain.usecases.config.GetVersionUpdate
import com.bratanex.guiarepsol.domain.usecases.filters.GetExploreFilters
import com.bratanex.guiarepsol.domain.usecases.user.UnsubscribeProfile
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import profile.UnsubscribeProfileInfo

class UseCasesTest {
    /** A repository whose suspend calls (a trailing Continuation in Java) answer at once. */
    private inline fun <reified T> repository(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Only the version code varies between calls; the name is fixed.
     */
    private fun appInfo(code: Int) = object : AppInfo {
        override fun getVersionName() = "1.0"
        override fun getVersionCode() = code
        override fun reset() = Unit
    }

    /**
     * settings is what every SettingsRepository call returns, an Either of AppConfiguration in
     * these tests. runBlocking lets the plain test call the suspend invoke.
     */
    private fun versionUpdate(settings: Any, code: Int) = runBlocking {
        GetVersionUpdate(repository<SettingsRepository> { settings }, appInfo(code)).invoke()
    }

    @Test
    fun forceWinsOverRecommendedAndAFailedFetchAsksNothing() {
        // With force 5 and recommended 8: code 4 is below 5, giving Force. Code 6 is at least 5
        // but below 8, giving Recommended. Code 8 reaches recommended, giving None.
        val config = Right(AppConfiguration(null, null, AppVersions(force = 5, recommended = 8)))
        assertEquals(VersionUpdate.Force, versionUpdate(config, 4))
        assertEquals(VersionUpdate.Recommended, versionUpdate(config, 6))
        assertEquals(VersionUpdate.None, versionUpdate(config, 8))
        // A failed fetch gives None even for code 1, which is below both thresholds.
        assertEquals(VersionUpdate.None, versionUpdate(Left<AppConfiguration>(Exception()), 1))
    }

    /** The sent report signing out is the unsubscribe job's test (features/profile); a failed one keeps the session. */
    @Test
    fun aFailedUnsubscribeReportKeepsTheSession() = runBlocking {
        var unsubscribed = 0
        // The second argument is the callback counted here, and the report's Left answer means it
        // must not run at all.
        UnsubscribeProfile(repository<NotificationRepository> { Left<Unit>(Exception()) }) { unsubscribed++ }(UnsubscribeProfileInfo(true, false, ""))
        assertEquals(0, unsubscribed)
    }

    @Test
    fun exploreFiltersGiveTheFirstSectionAndNoSectionIsAnError() = runBlocking {
        val section = FilterSection("s", "Secciones", null, emptyList(), false, true, "", "")
        // Two sections that differ only by id: getOrNull must give the first, s.
        val first = GetExploreFilters(repository<ExploreFiltersRepository> { Right(listOf(section, section.copy(id = "t"))) })()
        assertEquals(section, first.getOrNull())
        // A successful but empty list still comes out as a Left.
        assertTrue(GetExploreFilters(repository<ExploreFiltersRepository> { Right(emptyList<FilterSection>()) })() is Left)
    }
}
