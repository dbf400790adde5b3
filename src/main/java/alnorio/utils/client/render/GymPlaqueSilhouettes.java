/*
 * Holds three fixed silhouettes. Each is built once, when the class initializes, by unpacking a
 * compressed Base64 payload into two int arrays and pairing them with four bound numbers given
 * inline. The static fields call decode in declaration order. Any failure while unpacking makes
 * class initialization fail, so no field is ever left null.
 */
package alnorio.utils.client.render;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.InflaterInputStream;

/**
 * Package-private and not instantiable, so the three final constants are the only thing readers
 * see.
 */
final class GymPlaqueSilhouettes {
    /**
     * The bounds 10, 10, 118, 120 are stored exactly as given; decode never checks them against
     * the payload.
     */
    static final Silhouette PLAQUE = decode(10, 10, 118, 120,
            "eNpN1N2KgzAQBeDsXhYRERHxovSB9iHEiyIhhBBE+vbdk5njJFtmu1+zrc5fnfsd3MOtCO/w8/3iV+cWxNrYI4K5dzNiaRwQ0Ty4CTE3johkHuUxNU6IbJ7kE8bGGXGaZ7mDwbzgbHGXeZWM+sYX4mN+ug2xF7sfxAt+qeX8jfe/kfF9fuDvQz+PvhAfs8eZ1/uhT8RlDjgLmg+dEac54ixqPeiEyOaEs6T1pMt/JHPGWdZ+0OUK0XxKhdbG5Q6D+ZIKefMq+T+c4ytvyb8zl/qzvuJD8q/W7g9mL/lXa/dHc5D8q7X7kzlK/tXa/dmcJP/qMr+cT3HmhNwu08H5Fp+ckNtPmYdNiYkos8L54Pu97MR9rt2u7mQfglm7Xd3LPkSzdrt6kH1IZu129Sj7kM3a7eqJHb+t3a5e2PHbh9x9ddmVe751I/44E51U7uA3gOemB2505OYmbmiW7xGdvYdcccPzxnpu8A7vcvWOd9kzm4FZj6zOxCourPaqO/gPuhyWZQ==");

    /**
     * The bounds 2, 3, 126, 126 are stored as given.
     */
    static final Silhouette BADGE = decode(2, 3, 126, 126,
            "eNpN2GlTk0kUBeBWtrBJWKPFjgtCAL8g6F+QrSxkCVtAkkAISUggK4Gaf+6cPn1zu2fqTr0P3YqYt2+fO8ZE/jNvzU/UlsE///7hPx1mE/Uz8BZqW92J506zo+4y31GbgXdQu+pus4T6HngXtafuwXOPSagjZhG1FDiBOlH34rnXnKr7zBfUYuBT1Jm633xCfQl8hjpXD+B5wFyoB80s6lPgC1RS/c7MoGYDJ1Ep9ZCZRs0ETqHS6qiZRE0HTqMy6mE8D5sb9Yj5gJoMfIO6VY/iedRk1WMmhvoQOIu6U4/jedzk1BP8NxY4h7pXx7A7hq9436Py6kn+6cYD51EF9RR+mins8S6giupp/m0MBy6iHtQz/BuPqmexNmtK6jl8OnPY411CldXz+HTnsce7jHpUL+B5wTypF/F2LOLXtP0Vb9NXfK3tJexdMhX1Mt7GZezxrqCq6jje9jj2eFdRNfUKTssK9njXUHX1Kk7bKvZ411EN9Rqe10xT/Q2n9Rt+TdvrWFs3LfUGnjfMi3oTz5vmVf0L/uVs3qC2sH/L7ae3zTOqpd7B77+Dr7X9G9//t/v+9D6e993PJ26gmuo/+Hn+uJ+HPsDeA3QE7xqqrj7E2iE6gncVVVMfYe3IfR7iCqqqPsbasfs8xU+oijqBtYT7/OkLvB8X7v2gk1hLuvdJXEY9qi+xduneR3EJVVZf4f29cu8v/Rd7/6JDtH2N52v3vouLqAd1Cmspd57oNJ7T7vyJC6iiOoPzmHHnkc5ib9adZ/E9Kq++w9qd6wfiHOpencNazrwPbHfk1Pf8He/UeezNu34kvkVl1QWsFVx/E9+gbtVF/OmLrh/SD9j7gA7inUZl1CWslVx/FadQaXUZa2XXv8X2E0ypH7H2aD4Gtm9AUv2EtSd3P4jPURfqCtYq5nPgM9S5uoq1qruPxKeoM3UNazV3n4lPUKfqOtbq6EjeCdSJuoG1hrs/xXuohLqJtaa7j8W7qD31M9ae3X0utqd7V93CWsv8CGy7wY76BWsvLj+IbffYVr9i7dXlDfob+0WHMfIV2++kf9G/2T+8bb+Ufkjb/ir9k95n//A+YL/oUR+yP0TUtn9Lf6Ztv5d+Th+xX3jb+0HuA/qY/cLb3jdyf9AJ9gtve1/JfUQn2S+87X0n9xl9yf7g/Zf9YUht70+5H+lr9gdve//K/Urb+1ruYzrF/uFt73u5z+k0+4W3SwsT6iz7hfcYV2PqO/YL7xz7wXu1zTeSV+g8+4F3VBJG2wWef+8Hnvcp9ZAkirZLPO/eNk1IPqNt3pM8R5d5/r0fed4/qm2elHxIP/G8e1d4vj+rbT6V/ElXeb69bd6V/ErXeL696zzPX9U2T0s+phs8z942j0vepps8z94230tep595nr1bPL8/1HY+kHmAfuH5/Rmsb3FGMJIg7Hl/DdzBeWFbbfvFS+BOzgs7attvWoG7OC/sqm2/eg7czflhT237XTNwD+eHhNr2y0bgCOeJE7Xtt/XAvZwnTtW2X9cC93GeOFPbfl8N3M/54lxt74tK4AHOFxdqlza8BzlfJNUubXi/43yRUtv7rhx4iPNFWm3vy1LgKOeNjNretw+Bhzlv3Kjt/VwMPML541Zt7/dC4FHOH1m1SxveY5xH7tQubXiPcx7JqV3a8J7gPHKvdunDO8Z5JK/O8Lt7T3IeKahtfsoEnuI8UlTbPJYOPM155EFt89114FnOIyW1zYNXgec4j5TVNo1cBp7nfPKodmnEe4HzyJP6mG+P9xLnkYra5uHjwMucR6pqm6ePAsc5j9TUNo8fBl7hPFJX2zx/EHiV80lDbfP/n8BrnE+aajtP7AfelgTS9jrnl5Z6SxJI2xucZ17UvySBtG1nnfZ8w4nnzYpkkE5mj33OY13MEXGZReIyc8SZHXqZGY44F7pZYlFmhnmZDeZkBpiRbD8jmX6ad/Mw7+QUbzWX3WOSyScke49Jxh6T7DwiGTkq2TcqGXeId5ubkMv8/xYuuw5KRu2XLNovmbNPsmVEMmREsmK3ZMIuyX4dkvE6JMu9lczWIVmuUzJfl2TDbsmQPZI1I5JJeyW79knG7ZcsPCCZeVDe5neSwYckq0cl0w9L9h+RmWBUZocxOeXj0g0mpGvEpLtMyswzJbPQtMxQszJ7zclMNi/ddEG67pLMgssyM8ZltlyRGXRVZtU1mWHXZfZdl5l4Q2blTTdD/w8qwYY7");

    /**
     * This uses the same left and right values as BADGE (2 and 126) but a narrower top-to-bottom
     * range, 47 to 80 instead of 3 to 126.
     */
    static final Silhouette NAMEPLATE = decode(2, 47, 126, 80,
            "eNpN02luwlAMBGCXJCjAJXoDUFkP0B/Zw2VIoixcnY79XMeVptKHJdT6jYk237ShB5IRfj4f/IrojjycMyQ3x3RD7s45UpgTuiI35wIpzVu6IFfnEqnMKZ2Ri3OF1OYd/SBn5xppzHs6IT/ODdKaD3RETs4t8jS/MH+FOX2JW+Rp7jDrwverG6Q195j14e9T10hjHjAbwv+nrpDaPGI2hv2oS6QyT5hNYb/qAinNM2ZzeB91jhTmBbMlvK86Q3LzG7N36IP4IPs4EuknvF/dn/gl+1jN76P7F3eyj9X8vvp+4l72sZr7oe8vHmQfq7lf2h/xKPtYzf3U/okn2cdq7rf2VzzLPlbzPWj/xYvs4+HmmdwEaWN4f2/nSO4hN/P+F+dY7qEw8/vNzoncQ2nm95+ct3IPlZn7Mzqncg+1mfs3OO/kHhoz97d33ss9tGbuf+fMt/J/D+FifrUjJ+lGJ/cZbiDVrm+104l2N9aORtrFjXYu0i7G2tlEu73VG0j1VnZ6U3u9vUO40T/XW5k2");

    /**
     * All state is static, so the constructor is private.
     */
    private GymPlaqueSilhouettes() {
    }

    // Payload is deflated Base64: an int count followed by shorts for segments, then the same for spans.
    private static Silhouette decode(int left, int top, int right, int bottom, String encoded) {
        // A character outside the basic Base64 alphabet throws IllegalArgumentException. That is
        // not an IOException, so it escapes the catch below and fails static initialization
        // directly.
        byte[] compressed = Base64.getDecoder().decode(encoded);
        // Data flows from Base64 bytes through zlib inflation to typed big-endian reads, and
        // try-with-resources closes the whole chain.
        try (DataInputStream input = new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(compressed)))) {
            // The first int sets the array length. A count of 0 gives an empty array, and a
            // negative count throws NegativeArraySizeException rather than an IOException.
            int[] segments = new int[input.readInt()];
            // Each readShort is signed and is widened to int, so a stored 0xFFFF becomes -1, not
            // 65535. If the data runs out mid-loop, an EOFException is thrown and caught below.
            for (int index = 0; index < segments.length; index++)
                segments[index] = input.readShort();

            // The span count starts directly after the last segment short, with no separator. The
            // segment count must therefore match the stored shorts, or every later read is
            // misaligned.
            int[] spans = new int[input.readInt()];
            for (int index = 0; index < spans.length; index++)
                spans[index] = input.readShort();

            // Any bytes left after the spans are ignored.
            return new Silhouette(left, top, right, bottom, segments, spans);
        } catch (IOException exception) {
            // decode is called only from static field initializers, so the checked exception is
            // rethrown as the error that marks a failed class initialization.
            throw new ExceptionInInitializerError(exception);
        }
    }

    /**
     * The record keeps the array references it receives, so every reader of a constant shares the
     * same arrays that decode built.
     */
    record Silhouette(int left, int top, int right, int bottom, int[] segments, int[] spans) {
    }
}
