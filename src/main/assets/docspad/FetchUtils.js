var FetchUtils = { url: "{{FULL_FETCH_URL}}", requestId: "{{YMREQIDCONSTANT}}", wssid: "{{WSSID}}" };
