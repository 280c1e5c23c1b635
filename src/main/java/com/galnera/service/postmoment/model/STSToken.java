/*
 * Plain holder of the server's temporary credential: a request id, and the key pair, security
 * token and expiration, all as strings.
 */
package com.galnera.service.postmoment.model;

/**
 * STS 临时凭证，由服务端下发，用于短视频上传
 */
public class STSToken {
    public String RequestId;
    public CredentialsEntity Credentials;

    public static class CredentialsEntity {
        public String AccessKeyId;
        public String AccessKeySecret;
        public String SecurityToken;
        public String Expiration;
    }
}
