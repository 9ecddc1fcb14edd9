package com.yahoo.mobile.client.share.account.c.a;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.controller.AccountConstants;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Adds the signing certificates of this app and of the account authenticator to the message, so
 * signature mismatches can be diagnosed.
 */
public final class SignatureSecurityException extends SecurityException {

    private Context context;

    /**
     * Creates a new {@code SignatureSecurityException} based on the specified
     * {@link SecurityException} {@code e}.
     *
     * A {@link Context} is needed to get the signing information about the
     * current application and the authenticator on the system.
     *
     * @param e
     *            The exception being wrapped.
     * @param context
     *            The context used to look up package signatures.
     */
    public SignatureSecurityException(SecurityException e, Context context) {
        super(e);
        this.context = context;
    }

    @Override
    public final String getMessage() {
        String orig = super.getMessage();
        // The message is built on each call, and each call queries the package manager and the
        // account manager.
        String sigInfo = context.getString(R.string.yahoo_account_authenticator_security_exception_message)
                + "Current application:\n    "
                + describePackageSignature(context.getPackageName())
                + "Authenticator:\n    "
                + describeAuthenticators();
        return orig + "\n" + sigInfo;
    }

    // Find authenticator via account manager and print the signing certificate
    private String describeAuthenticators() {
        AuthenticatorDescription[] allAuthenticators = AccountManager.get(context).getAuthenticatorTypes();

        String myAccountType = AccountConstants.getAccountType(context);

        StringBuilder buf = new StringBuilder();
        buf.append("Other authenticators registered with AccountManager are: \n");
        for (int i = 0; i < allAuthenticators.length; i++) {
            // Returns as soon as the authenticator for our account type is found. Only when none
            // matches is the list of other types returned.
            if (allAuthenticators[i].type.equals(myAccountType)) {
                return describePackageSignature(allAuthenticators[i].packageName);
            }
            buf.append("\t");
            buf.append(allAuthenticators[i].type);
            buf.append("\n");
        }
        return "Authenticator for account type '" + myAccountType + "' not found.\n" + buf.toString();
    }

    private String describePackageSignature(String packageName) {
        StringBuilder buf = new StringBuilder();
        buf.append(packageName);
        buf.append("\n");
        try {
            // Only the first signing certificate is described.
            Signature[] certs = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;

            // Output the first certificate returned.
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certs[0].toByteArray()));
            // Appends the first 768 characters of the certificate text. If that text is shorter,
            // this throws IndexOutOfBoundsException.
            buf.append(cert.toString(), 0, 768);
            buf.append("\n");
        } catch (CertificateException|PackageManager.NameNotFoundException e) {
            buf.append(e.getClass().getCanonicalName());
            buf.append(" while getting certificate.\n");
        }
        return buf.toString();
    }
}
