package org.belnora.gamecenter.milink.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.sdk.milink.entry.ValidateEntry;

import org.belnora.gamecenter.milink.msg.AppValidationProto.ValidateResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** A validation result written by ValidateEntry reads back from a stream. */
@RunWith(RobolectricTestRunner.class)
public class AppValidationProtoTest {

    @Test
    public void aValidationResultReadsBackFromAPlainAndADelimitedStream() throws Exception {
        ValidateResult sent = ValidateEntry.fromJson(new JSONObject("{\"retCode\":200,\"validateResult\":true}")).toValidateMessage();

        ValidateResult plain = ValidateResult.parseFrom(new ByteArrayInputStream(sent.toByteArray()));
        assertEquals(200, plain.getCode());
        assertTrue(plain.getResult());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sent.writeDelimitedTo(out);
        sent.writeDelimitedTo(out);
        InputStream in = new ByteArrayInputStream(out.toByteArray());
        assertEquals(200, ValidateResult.parseDelimitedFrom(in).getCode());
        assertEquals(200, ValidateResult.parseDelimitedFrom(in).getCode());
    }
}
