/*
 * Checks the Either flow helpers and the register-info mapping on in-memory data only. The flow
 * tests share one list of a Right, a Left and a Right. That single list shows which items pass,
 * which are skipped, and the order in which the callbacks run. The mapping test feeds a
 * RegisterInfoApi with two platform entries and null fields.
 */
package com.bratanex.guiarepsol.domain

import app.dispatch.Left
import app.dispatch.Right
import com.bratanex.guiarepsol.data.api.models.auth.OSApi
import com.bratanex.guiarepsol.data.api.models.auth.SocialNetworkApi
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.domain.extensions.collectFold
import com.bratanex.guiarepsol.domain.extensions.filterRightTransform
import com.bratanex.guiarepsol.domain.extensions.firstOrLeft
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import registration.ConsentApi
import registration.RegisterInfoApi
import registration.SocialLoginApi
import registration.toRegisterInfo

class EitherRulesTest {
    private val error = IllegalStateException("boom")
    /**
     * The Left sits between the two Rights, so skipping it and keeping order can both be seen in
     * one result.
     */
    private val items: List<Either<String>> = listOf(Right("a"), Left(error), Right("b"))

    @Test
    fun emptyFlowGivesGenericLeftAndOnlyTheFirstItemIsRead() = runBlocking {
        // An empty flow has no first item, so firstOrLeft must build a Left, and its error is the
        // shared Generic instance.
        assertSame(DomainError.Generic.instance, (emptyFlow<Either<String>>().firstOrLeft() as Left).error)
        // The first item is Right("a"), so the Left at the second position never decides the
        // result.
        assertEquals(Right("a"), items.asFlow().firstOrLeft())
    }

    @Test
    fun rightValuesPassAndLeftItemsAreSkipped() = runBlocking {
        // filterRightTransform emits into the enclosing flow's collector, which is why it is
        // called inside flow { }. Only a and b come out.
        assertEquals(listOf("a", "b"), flow { filterRightTransform(items.asFlow()) }.toList())
        val seen = mutableListOf<Any>()
        // Both callbacks append to one list, so the assertion also checks the order: a, then the
        // error object itself, then b.
        items.asFlow().collectFold(onRight = { seen += it }, onLeft = { seen += it })
        assertEquals(listOf("a", error, "b"), seen)
    }

    @Test
    fun registerInfoReadsTheAndroidEntryAndFillsMissingValues() {
        // Only the Android entry's networks count. The iOS entry lists Google alone, while the
        // expected list is Android's Facebook then Google, in that order.
        val info = RegisterInfoApi(
            socialLogin = listOf(
                SocialLoginApi(OSApi.iOS, listOf(SocialNetworkApi.Google)),
                SocialLoginApi(OSApi.Android, listOf(SocialNetworkApi.Facebook, SocialNetworkApi.Google))
            ),
            consent = listOf(ConsentApi("marketing", null)),
            dataTreatment = null,
            urlInfo = "https://info"
        ).toRegisterInfo()
        assertEquals(listOf(SocialNetwork.Facebook, SocialNetwork.Google), info.socialNetworks)
        assertEquals("marketing", info.consents.single().id)
        // A null consent description and a null dataTreatment both come out as empty strings.
        assertEquals("", info.consents.single().description)
        assertEquals("", info.dataTreatment)
    }

}
