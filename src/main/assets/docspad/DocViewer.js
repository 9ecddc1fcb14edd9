var DocViewer = {
    docId: "{{DOCID}}",
    show: function (text) { document.getElementById("docViewer").textContent = text; }
};
