/*
 * Checks MaterialDetailPoller against the stub server. A material is generated through a raw HTTP
 * POST, its id is read back through the repository, and the poller then runs on the same state
 * twice, first with polling off and then with it on.
 */
package app.practice

import androidx.compose.runtime.mutableStateOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.stats.RecordingFiles
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.data.model.MaterialDetail
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.HttpURLConnection
import java.net.URL

/** A new material's detail is polled until its phrases are in; a detail that has them is never replaced. */
@RunWith(AndroidJUnit4::class)
class DetailPollTest {
    /**
     * Touches TestApp.server while the test is built, so the server exists before the test uses
     * it.
     */
    init { TestApp.server }

    @After
    fun tearDown() = TestApp.reset()

    @Test
    fun newDetailFillsAfterThePoll() = runTest {
        val token = TestApp.server.createAccount("poll@example.com", "secret123")
        // The repository's calls use this token and so list this account's materials.
        api.network.ApiConfig.authToken = token
        val c = URL(TestApp.server.baseUrl + "materials/generate").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token"); c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"text":"Fresh one.","source_lang":"zh","target_lang":"en","input_lang":"zh","level":"B1","voice_id":""}""".toByteArray()) }
        // Fails at once if generation was refused.
        check(c.responseCode == 200)
        // single() requires that exactly one material exists.
        val id = RecordingFiles.repository.call { it.getMaterials(1) }.items.single().id
        val state = mutableStateOf<MaterialDetail?>(null)
        // Polling off: nothing is loaded.
        MaterialDetailPoller(false, MaterialListViewModel(), state, mutableStateOf(id)).run()
        assertNull(state.value)
        // After the enabled run, the detail state holds a detail with phrases.
        MaterialDetailPoller(true, MaterialListViewModel(), state, mutableStateOf(id)).run()
        assertTrue(MaterialDetailPoller.hasPhrases(state.value))
    }
}
