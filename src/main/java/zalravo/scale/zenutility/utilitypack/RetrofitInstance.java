package zalravo.scale.zenutility.utilitypack;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the company's own server: the base URL is the cmp_domain that the login reply
 * carried, saved as "baseUrl".
 */
public class RetrofitInstance {
    public static Retrofit getRetrofitClient() {
        return new Retrofit.Builder()
                .baseUrl(new utils().getString(constant.const_cmp_url, ""))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
