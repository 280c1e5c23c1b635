/*
 * Checks that CommentDraftManager keys each draft on the triple of target id, reply id (null for a
 * top-level comment) and DraftType. Saving the same key a second time replaces the first text. A
 * key that was never saved reads back as null. Deleting one key leaves its neighbours in place.
 */
package com.galnera.db.commentdraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galnera.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentDraftManagerTest {

    @Test
    public void aDraftIsKeptPerTargetReplyAndTypeInTheAppDatabase() {
        CommentDraftManager drafts = new CommentDraftManager(App.getInstance());
        // A second add under the same key keeps only the newer text, which is why "second" is read
        // back below and not "first".
        drafts.addDraft("a9", null, DraftType.TYPE_2, "first");
        drafts.addDraft("a9", null, DraftType.TYPE_2, "second");
        drafts.addDraft("a9", "r1", DraftType.TYPE_2, "reply");

        assertEquals("second", drafts.getDraftContent("a9", null, DraftType.TYPE_2));
        assertEquals("reply", drafts.getDraftContent("a9", "r1", DraftType.TYPE_2));
        // Same target and reply as the stored draft but TYPE_1, so only the type differs and the
        // read finds nothing.
        assertNull(drafts.getDraftContent("a9", null, DraftType.TYPE_1));

        // Removes only the top-level TYPE_2 draft; the reply draft under "r1" must survive, as the
        // last assertion checks.
        drafts.deleteDraft("a9", null, DraftType.TYPE_2);
        assertNull(drafts.getDraftContent("a9", null, DraftType.TYPE_2));
        assertEquals("reply", drafts.getDraftContent("a9", "r1", DraftType.TYPE_2));
    }
}
