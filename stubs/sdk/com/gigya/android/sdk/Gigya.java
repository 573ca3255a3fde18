// Stand-in for the sign-in SDK, written for this project, with only the members the app calls.
package com.gigya.android.sdk;

import android.app.Application;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver;
import com.gigya.android.sdk.interruption.link.ConflictingAccounts;
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver;
import com.gigya.android.sdk.network.GigyaError;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * In-process accounts service. Accounts, session and tokens live in memory for the life of the
 * process (shared by every getInstance call). Callbacks run synchronously on the caller's thread,
 * after the internal lock is released.
 *
 * Flows:
 * - register: creates an unverified account and answers onPendingVerification(regToken);
 *   {@link #confirmEmail} stands for the user following the mail link.
 * - login(id, password): unknown id or wrong password -> onError(INVALID_LOGIN); unverified ->
 *   onPendingVerification; pending registration -> onPendingRegistration; else signs in.
 * - login(provider, params): the identity is params["email"] or the one set with
 *   {@link #setSocialIdentity}; none -> onOperationCanceled. A new identity gives an account
 *   pending registration (resolver.setAccount completes it); an identity whose mail belongs to a
 *   password account gives onConflictingAccounts (resolver.linkToSite links and signs in).
 */
public class Gigya<T extends GigyaAccount> {

    private static final String TAG = "Gigya(stand-in)";
    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] SIGNING_KEY = new byte[32];

    static {
        RANDOM.nextBytes(SIGNING_KEY);
    }

    private static Application application;
    private static Gigya<? extends GigyaAccount> instance;

    // ---- shared in-memory state (guarded by LOCK) ----
    private static final Map<String, Account> accountsByLoginId = new LinkedHashMap<>();
    private static final Map<String, String> socialIdentities = new HashMap<>();
    private static final Map<String, Account> resetTokens = new HashMap<>();
    private static Account session;
    private static long sessionSignatureTimestamp;
    private static String sessionSignature;

    private final Class<T> accountClass;
    private String apiKey;
    private String apiDomain;

    private static final class Account {
        final String uid = UUID.randomUUID().toString().replace("-", "");
        final String loginId;
        String password; // null for an account created by a social login
        boolean verified;
        boolean pendingRegistration;
        String regToken;
        int verificationMailsSent;
        final Set<String> socialLinks = new HashSet<>();
        final Map<String, Object> fields = new LinkedHashMap<>();

        Account(String loginId) {
            this.loginId = loginId;
        }
    }

    private Gigya(Class<T> accountClass) {
        this.accountClass = accountClass;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    @SuppressWarnings("unchecked")
    public static <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        synchronized (LOCK) {
            if (instance == null || instance.accountClass != accountClass) {
                instance = new Gigya<>(accountClass);
            }
            return (Gigya<V>) instance;
        }
    }

    /**
     * Only stores the key and domain and logs the domain, and nothing in this stub reads them
     * back. In the real SDK, init points every later request at the site's data center.
     */
    public void init(String apiKey, String apiDomain) {
        this.apiKey = apiKey;
        this.apiDomain = apiDomain;
        GigyaLogger.debug(TAG, "init " + apiDomain);
    }

    // ---------------------------------------------------------------- registration and login

    public void register(String email, String password, Map<String, Object> params,
                         GigyaLoginCallback<T> callback) {
        String key = key(email);
        GigyaError error = null;
        String regToken = null;
        synchronized (LOCK) {
            if (key.isEmpty() || !key.contains("@") || password == null || password.isEmpty()) {
                error = new GigyaError(GigyaError.INVALID_PARAMETER, "A valid email and a password are required");
            } else if (accountsByLoginId.containsKey(key)) {
                error = new GigyaError(GigyaError.LOGIN_ID_EXISTS, "Login identifier exists");
            } else {
                Account account = new Account(email.trim());
                account.password = password;
                if (params != null) {
                    account.fields.putAll(params);
                }
                account.regToken = newToken();
                account.verificationMailsSent = 1;
                accountsByLoginId.put(key, account);
                regToken = account.regToken;
            }
        }
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onPendingVerification(response("regToken", regToken), regToken);
        }
    }

    public void login(String loginId, String password, GigyaLoginCallback<T> callback) {
        Account account;
        synchronized (LOCK) {
            account = accountsByLoginId.get(key(loginId));
            if (account != null && (account.password == null || !account.password.equals(password))) {
                account = null;
            }
        }
        if (account == null) {
            callback.onError(new GigyaError(GigyaError.INVALID_LOGIN, "Invalid loginID or password"));
            return;
        }
        finishLogin(account, callback);
    }

    public void login(String provider, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        if (provider == null || provider.trim().isEmpty()) {
            callback.onError(new GigyaError(GigyaError.INVALID_PARAMETER, "Missing provider"));
            return;
        }
        String providerKey = key(provider);
        Object fromParams = params == null ? null : params.get("email");
        String email;
        synchronized (LOCK) {
            email = fromParams instanceof String ? (String) fromParams : socialIdentities.get(providerKey);
        }
        if (email == null || email.trim().isEmpty()) {
            // No provider sign-in can take place in process: as if the user closed it.
            callback.onOperationCanceled();
            return;
        }
        String link = providerKey + ":" + key(email);
        Account account;
        boolean conflict = false;
        synchronized (LOCK) {
            account = accountsByLoginId.get(key(email));
            if (account == null) {
                account = new Account(email.trim());
                account.verified = true;
                account.pendingRegistration = true;
                account.socialLinks.add(link);
                accountsByLoginId.put(key(email), account);
            } else if (!account.socialLinks.contains(link)) {
                conflict = true;
            }
        }
        if (conflict) {
            callback.onConflictingAccounts(response("loginID", account.loginId),
                    new LinkResolver(account, link, callback));
            return;
        }
        finishLogin(account, callback);
    }

    public void logout() {
        synchronized (LOCK) {
            endSession();
        }
    }

    public boolean isLoggedIn() {
        synchronized (LOCK) {
            return session != null;
        }
    }

    public void getAccount(boolean invalidateCache, GigyaCallback<T> callback) {
        T snapshot;
        synchronized (LOCK) {
            if (session == null) {
                snapshot = null;
            } else {
                // The real getAccount with invalidateCache asks the service for fresh account
                // data. Here it only signs the session again, so the snapshot differs from the
                // last one only in its signature and timestamp.
                if (invalidateCache || sessionSignature == null) {
                    sign(session);
                }
                snapshot = snapshot(session);
            }
        }
        if (snapshot == null) {
            callback.onError(new GigyaError(GigyaError.NOT_LOGGED_IN, "Not logged in"));
        } else {
            callback.onSuccess(snapshot);
        }
    }

    // ---------------------------------------------------------------- password reset

    /** Starts a password reset for a known login id (the token stands for the mail sent). */
    public void forgotPassword(String loginId, GigyaCallback<GigyaApiResponse> callback) {
        boolean known;
        synchronized (LOCK) {
            Account account = accountsByLoginId.get(key(loginId));
            known = account != null && account.password != null;
            if (known) {
                resetTokens.values().removeIf(a -> a == account);
                resetTokens.put(newToken(), account);
            }
        }
        if (known) {
            callback.onSuccess(response("loginID", loginId));
        } else {
            callback.onError(new GigyaError(GigyaError.UNKNOWN_LOGIN_ID, "Unknown loginID"));
        }
    }

    /**
     * With "passwordResetToken" and "newPassword": completes a reset. With "loginID" (or "email")
     * alone: starts one, as forgotPassword(String).
     */
    public void forgotPassword(Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        Object token = params == null ? null : params.get("passwordResetToken");
        if (token == null) {
            Object loginId = params == null ? null : params.get("loginID");
            if (loginId == null && params != null) {
                loginId = params.get("email");
            }
            if (loginId instanceof String) {
                forgotPassword((String) loginId, callback);
            } else {
                callback.onError(new GigyaError(GigyaError.INVALID_PARAMETER, "Missing loginID or passwordResetToken"));
            }
            return;
        }
        Object newPassword = params.get("newPassword");
        GigyaError error = null;
        synchronized (LOCK) {
            Account account = resetTokens.get(String.valueOf(token));
            if (account == null) {
                error = new GigyaError(GigyaError.INVALID_TOKEN, "Invalid or used passwordResetToken");
            } else if (!(newPassword instanceof String) || ((String) newPassword).isEmpty()) {
                error = new GigyaError(GigyaError.INVALID_PARAMETER, "Missing newPassword");
            } else {
                account.password = (String) newPassword;
                resetTokens.remove(String.valueOf(token));
            }
        }
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(response("passwordReset", true));
        }
    }

    // ---------------------------------------------------------------- generic calls

    public void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        String name = api == null ? "" : api;
        // The real send passes any API name and its params to the service. This stub answers only
        // accounts.resendVerificationCode, and only from memory. Every other name, including a
        // null one (turned into ""), gets UNKNOWN_API.
        switch (name) {
            case "accounts.resendVerificationCode": {
                Object token = params == null ? null : params.get("regToken");
                Account found = null;
                synchronized (LOCK) {
                    for (Account account : accountsByLoginId.values()) {
                        if (!account.verified && account.regToken != null && account.regToken.equals(token)) {
                            found = account;
                            account.verificationMailsSent++;
                            break;
                        }
                    }
                }
                if (found == null) {
                    callback.onError(new GigyaError(GigyaError.INVALID_TOKEN, "Invalid regToken"));
                } else {
                    callback.onSuccess(response("loginID", found.loginId));
                }
                return;
            }
            default:
                callback.onError(new GigyaError(GigyaError.UNKNOWN_API, "Unknown API: " + name));
        }
    }

    // ---------------------------------------------------------------- stand-in controls
    // Not called by the app: they let a run act out what happens outside it.

    /** The user followed the verification mail: the account can now sign in. */
    public boolean confirmEmail(String loginId) {
        synchronized (LOCK) {
            Account account = accountsByLoginId.get(key(loginId));
            if (account == null) {
                return false;
            }
            account.verified = true;
            account.regToken = null;
            return true;
        }
    }

    /** The identity the given social provider returns on the next social logins (null clears it). */
    public void setSocialIdentity(String provider, String email) {
        synchronized (LOCK) {
            if (email == null) {
                socialIdentities.remove(key(provider));
            } else {
                socialIdentities.put(key(provider), email);
            }
        }
    }

    /** The token of the last reset started for the login id (the link in the reset mail), or null. */
    public String getPasswordResetToken(String loginId) {
        synchronized (LOCK) {
            for (Map.Entry<String, Account> entry : resetTokens.entrySet()) {
                if (entry.getValue().loginId.equalsIgnoreCase(loginId == null ? "" : loginId.trim())) {
                    return entry.getKey();
                }
            }
            return null;
        }
    }

    /** The mail and the registration fields ("profile", "data", ...) of the account with this uid, or null. */
    public static Map<String, Object> getAccountData(String uid) {
        synchronized (LOCK) {
            for (Account account : accountsByLoginId.values()) {
                if (account.uid.equals(uid)) {
                    Map<String, Object> out = new LinkedHashMap<>(account.fields);
                    out.put("email", account.loginId);
                    return out;
                }
            }
            return null;
        }
    }

    /** The service deleted the account with this uid (an unsubscribe): it can no longer sign in. */
    public static boolean deleteAccount(String uid) {
        synchronized (LOCK) {
            if (session != null && session.uid.equals(uid)) {
                endSession();
            }
            resetTokens.values().removeIf(a -> a.uid.equals(uid));
            return accountsByLoginId.values().removeIf(a -> a.uid.equals(uid));
        }
    }

    // ---------------------------------------------------------------- internals

    private void finishLogin(Account account, GigyaLoginCallback<T> callback) {
        boolean verified;
        boolean pendingRegistration;
        String regToken;
        T snapshot = null;
        synchronized (LOCK) {
            verified = account.verified;
            pendingRegistration = account.pendingRegistration;
            regToken = account.regToken;
            if (verified && !pendingRegistration) {
                startSession(account);
                snapshot = snapshot(account);
            }
        }
        if (!verified) {
            callback.onPendingVerification(response("regToken", regToken), regToken);
        } else if (pendingRegistration) {
            callback.onPendingRegistration(response("loginID", account.loginId),
                    new PendingRegistrationResolver(account, callback));
        } else {
            callback.onSuccess(snapshot);
        }
    }

    private final class PendingRegistrationResolver implements IPendingRegistrationResolver {
        private final Account account;
        private final GigyaLoginCallback<T> callback;

        PendingRegistrationResolver(Account account, GigyaLoginCallback<T> callback) {
            this.account = account;
            this.callback = callback;
        }

        @Override
        public void setAccount(Map<String, Object> params) {
            T snapshot;
            synchronized (LOCK) {
                if (params != null) {
                    account.fields.putAll(params);
                }
                account.pendingRegistration = false;
                startSession(account);
                snapshot = snapshot(account);
            }
            callback.onSuccess(snapshot);
        }
    }

    private final class LinkResolver implements ILinkAccountsResolver {
        private final Account account;
        private final String link;
        private final GigyaLoginCallback<T> callback;

        LinkResolver(Account account, String link, GigyaLoginCallback<T> callback) {
            this.account = account;
            this.link = link;
            this.callback = callback;
        }

        @Override
        public ConflictingAccounts getConflictingAccounts() {
            return new ConflictingAccounts(account.loginId);
        }

        @Override
        public void linkToSite(String loginId, String password) {
            boolean ok;
            synchronized (LOCK) {
                ok = account.loginId.equalsIgnoreCase(loginId == null ? "" : loginId.trim())
                        && account.password != null && account.password.equals(password);
                if (ok) {
                    account.socialLinks.add(link);
                }
            }
            if (ok) {
                finishLogin(account, callback);
            } else {
                callback.onError(new GigyaError(GigyaError.INVALID_LOGIN, "Invalid loginID or password"));
            }
        }
    }

    private static void startSession(Account account) {
        session = account;
        sign(account);
        GigyaLogger.debug(TAG, "signed in " + account.uid);
    }

    private static void endSession() {
        session = null;
        sessionSignature = null;
        sessionSignatureTimestamp = 0L;
    }

    /**
     * The real service returns the session signature and its timestamp, signed with the site's
     * secret. Here both are made locally with HMAC-SHA256 over "timestamp_uid" and a key drawn
     * once per process. Such a signature can be checked only against this run's key, and it
     * changes each time the session is signed again.
     */
    private static void sign(Account account) {
        sessionSignatureTimestamp = System.currentTimeMillis() / 1000L;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
            byte[] digest = mac.doFinal((sessionSignatureTimestamp + "_" + account.uid)
                    .getBytes(StandardCharsets.UTF_8));
            sessionSignature = Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }

    private T snapshot(Account account) {
        T snapshot;
        try {
            snapshot = accountClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + accountClass.getName(), e);
        }
        boolean current = account == session;
        snapshot.setSession(account.uid, current ? sessionSignature : null,
                current ? sessionSignatureTimestamp : 0L);
        return snapshot;
    }

    private static GigyaApiResponse response(String key, Object value) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("statusCode", 200);
        fields.put("errorCode", 0);
        fields.put(key, value);
        return new GigyaApiResponse(fields);
    }

    private static String key(String loginId) {
        return loginId == null ? "" : loginId.trim().toLowerCase(Locale.ROOT);
    }

    private static String newToken() {
        byte[] bytes = new byte[18];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
