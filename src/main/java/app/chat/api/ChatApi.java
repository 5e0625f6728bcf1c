/*
 * Declares the HTTP endpoints for chat search, joining a project through a link and fetching a
 * project's deep link as a Retrofit interface. Each method returns an unexecuted Call that the
 * caller must execute or enqueue, and each takes the authorization value as a per-request header.
 */
package app.chat.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.ixvovel.mycrafty.data.api.request.JoinProjectRequest;
import io.ixvovel.mycrafty.data.api.response.ChatSearchResponse;
import io.ixvovel.mycrafty.data.api.response.JoinProjectResponse;
import io.ixvovel.mycrafty.data.api.response.ProjectDeepLinkResponse;

import retrofit2.Call;

public interface ChatApi {

    /**
     * Retrofit leaves out any query parameter whose argument is null, so filters the caller does
     * not use can be passed as null.
     */
    @GET("searchchat")
    Call<ChatSearchResponse> searchChat(@Query("projectid") String projectId,
                                        @Query("memberid") String memberId,
                                        @Query("text") String text,
                                        @Query("from") String from,
                                        @Query("to") String to,
                                        @Query("type") String type,
                                        @Header("Authorization") String firebaseToken);

    @POST("joinProjectWithLink")
    Call<JoinProjectResponse> joinProject(@Body JoinProjectRequest request,
                                          @Header("Authorization") String firebaseToken);
    @GET("getProjectDeepLink")
    Call<ProjectDeepLinkResponse> getProjectDeepLink(@Query("projectId") String projectId,
                                                     @Header("Authorization") String token);
}
