var DocViewerStrings = { loading: "Loading…", error: "This document can't be shown." };
