/*
 * Encrypts and decrypts strings with AES-CBC under a key that PBKDF2 derives from the string
 * getPassword returns. encrypt draws a fresh 8-byte salt and a random IV on each call, and emits
 * "salt]iv]ciphertext" as three Base64 fields. decrypt splits that text, re-derives the same key
 * from the stored salt and reverses the cipher. Both random helpers share one static SecureRandom.
 */
package ir.evsavan.app.Utils.crypto;

import android.content.Context;

import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.util.encoders.Base64;

public class AesCrypto {

    static {
        // Runs once when the class loads, before any method can run, so the library's provider is
        // registered with the JCA ahead of the getInstance lookups below.
        Security.addProvider(new BouncyCastleProvider());
    }

    private static SecureRandom random = new SecureRandom();

    private static String getPassword(Context context) {

        return "YOUR_ENCRYPTION_PASSWORD";
    }

    public static String encrypt(Context context, String plaintext) throws Exception {

        // A new salt on each call gives the same plaintext a different key and output every time;
        // the salt is written into the output so decrypt can rebuild the key.
        byte[] salt = generateSalt();

        SecretKey key = deriveKey(salt, getPassword(context));

        return encryptWithKey(plaintext, key, salt);

    }

    public static String decrypt(Context context, String ciphertext) throws Exception {

        return decryptWithKey(ciphertext, getPassword(context));

    }

    private static String decryptWithKey(String ciphertext, String password) throws Exception {

        // The Base64 alphabet has no ']', so the split is unambiguous; with an 8-byte salt and a
        // 16-byte IV, the first two fields are 12 and 24 characters.
        String[] fields = ciphertext.split("]");

        // Only the three-field form that encrypt produces is accepted, so text from encryptWithKey
        // with a null salt is rejected.
        if (fields.length != 3) {

            throw new IllegalArgumentException("Invalid encypted text format");

        }

        try {

            byte[] salt = Base64.decode(fields[0]);

            byte[] iv = Base64.decode(fields[1]);

            byte[] cipherBytes = Base64.decode(fields[2]);

            SecretKey key = deriveKey(salt, password);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");

            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));

            byte[] plaintext = cipher.doFinal(cipherBytes);

            String plainrStr = new String(plaintext, "UTF-8");

            return plainrStr;

        } catch (Throwable e) {

            // Any failure, including bad Base64 or a padding error, is rethrown with the original
            // as its cause.
            throw new Exception("Error while decryption", e);

        }

    }

    private static String encryptWithKey(String plaintext, SecretKey key, byte[] salt) throws Exception {

        try {

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");

            // The IV is one cipher block long, which is 16 bytes for AES.
            byte[] iv = randomBytes(cipher.getBlockSize());

            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));

            // PKCS5 padding rounds up to whole blocks: 5 UTF-8 bytes become 16 cipher bytes, and
            // 16 bytes become 32.
            byte[] encryptedBytes = cipher.doFinal(plaintext.getBytes("UTF-8"));


            if (salt != null)
                return String.format("%s%s%s%s%s", new String(Base64.encode(salt)), "]", new String(Base64.encode(iv)), "]", new String(Base64.encode(encryptedBytes)));

            else return String.format("%s%s%s", new String(Base64.encode(iv)), "]", new String(Base64.encode(encryptedBytes)));

        } catch (Throwable e) {

            throw new Exception("Error while encryption", e);

        }

    }

    private static SecretKey deriveKey(byte[] salt, String password) throws Exception {

        try {

            // 1000 iterations producing 256 bits make the cipher AES-256; the same salt and
            // password always give the same key.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt, 1000, 256);

            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1", "BC");

            byte[] keyBytes = secretKeyFactory.generateSecret(pbeKeySpec).getEncoded();

            return new SecretKeySpec(keyBytes, "AES");

        } catch (Throwable e) {

            throw new Exception("Error while generating key", e);

        }

    }

    private static byte[] generateSalt() {

        byte[] b = new byte[8];

        random.nextBytes(b);

        return b;

    }

    private static byte[] randomBytes(int len) {

        byte[] b = new byte[len];

        random.nextBytes(b);

        return b;

    }

}
