/*
 * Gson model returned by several token calls: a credential bundle plus the upload directory.
 */
package com.example.citymanage.app.data.entity;

/**
 * 阿里云OSS上传凭证
 */
public class AliGatherOss {
    private OssTokenBean ossToken;
    private String filePath;//上传目录

    public OssTokenBean getOssToken() {
        return ossToken;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Holds the key id, key secret, token and bucket name an OSS client needs; with no setters,
     * only deserialization fills them.
     */
    public static class OssTokenBean {
        private String keyId;
        private String keySecret;
        private String token;
        private String bucket;

        public String getKeyId() {
            return keyId;
        }

        public String getKeySecret() {
            return keySecret;
        }

        public String getToken() {
            return token;
        }

        public String getBucket() {
            return bucket;
        }
    }
}
